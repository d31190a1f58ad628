package loren.prtcreator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Fills one template title with each non-empty script line and writes one numbered .prtl file per
 * line.
 */
public class TitleCreaterCore {
  //实现对白字幕生成的核心算法
  private String templateFileName = null ;
  private String inputEncoding ;

  public TitleCreaterCore(){}

  //属性方法----------------------------------------

  public void setTemplateFileName(String templateFileName) {
    //判断文件名称是否是一个真实的文件
    File tmFile = new File(templateFileName) ;
    // A missing file stores null rather than the given name.
    if(tmFile.exists()) this.templateFileName = templateFileName ;
    else this.templateFileName = null ;
  }

  public void setInputEncoding(String inputEncoding) {this.inputEncoding = inputEncoding;}

  public String getTemplateFileName() {return templateFileName;}
  public String getInputEncoding() {return inputEncoding;}


/**
 * @param scriptFile      对白脚本文件
 * @param outputFolder    输出的路径
 * 核心
 */
  public void createDialogueTitle(File scriptFile,File outputFolder) throws FileNotFoundException,IOException{

    //检验输出的目录是否存在
    if(outputFolder.exists()){
      //如果存在但不是目录,则不输出,抛出IOException
      if(!outputFolder.isDirectory()) throw new IOException("輸出路徑不是資料夾：" + outputFolder.getAbsolutePath());
    }else{
      //如果文件不存在,则创建此目录
      outputFolder.mkdirs() ;
    }

    //首先读取模板文件,用ＳＡＸBuilder来获得document
    SAXBuilder bSAX = new SAXBuilder(false) ;
    //不解析外部实体
    bSAX.setFeature("http://xml.org/sax/features/external-general-entities", false) ;
    bSAX.setFeature("http://xml.org/sax/features/external-parameter-entities", false) ;
    Document templetDOM ;
    // JDOMException is rethrown as IOException so the caller handles all failures in one catch.
    try{
      // A null templateFileName (the setter was given a path that does not exist) is reported as
      // FileNotFoundException.
      if(this.templateFileName == null) throw new FileNotFoundException("範本檔案不存在");
      templetDOM = bSAX.build(new File(this.templateFileName));
    }catch(JDOMException ex){
      //转换为IOException抛出
      throw new IOException(ex.getMessage()) ;
    }

    //获得根元素
    Element rootElment = templetDOM.getRootElement() ;

    Element trStr = null, charAtt = null ;
    // getChild returns null for a missing element, so a template lacking any element on this path
    // leaves trStr or charAtt null and is reported below as IOException.
    try{
      //获得TextLine元素
      Element textLine = rootElment.getChild("InscriberLayouts").
                                  getChild("Layout").getChild("Layers").getChild("Layer").getChild("TextPage").
                                  getChild("TextChain").getChild("TextLine") ;

      //获得TRString节点,即实际输出的对白
      trStr = textLine.getChild("TRString") ;

      //获得CharacterAttributes节点
      charAtt = textLine.getChild("RunLengthEncodedCharacterAttributes").getChild("CharacterAttributes") ;
    }catch(NullPointerException ex){}
    if(trStr == null || charAtt == null) throw new IOException("範本檔案格式不符") ;
    //读取对白文件
    BufferedReader _scriptReader = null ;
    //InputStreamReader 一种byte流到character流的桥梁
    //InputStreamReader(InputStream,Encoding)  需绕过错误 FileNotFoundException
    if(inputEncoding != null) _scriptReader = new BufferedReader(new InputStreamReader(new FileInputStream(scriptFile),inputEncoding)) ;
    else _scriptReader = new BufferedReader(new InputStreamReader(new FileInputStream(scriptFile))) ;
    //以行模式读入   这里用ArrayList实现动态数组,跳过空行
    ArrayList _script = new ArrayList() ;
    // Only exactly empty lines are skipped, so lines holding only spaces still produce a file.
    // File numbers count kept lines only.
    String _ss ;
    while((_ss = _scriptReader.readLine()) != null) if(!_ss.equals("")) _script.add(_ss) ;
	
    _scriptReader.close() ;

    //创建XMLOutputter对象,传递的是Format对象

    //清除默认的空格和回车---------------------------------------
    //Return a raw format. (XML padding policy "PRESERVE")
    Format _format=Format.getRawFormat();
    //设置xml的编码
    _format.setEncoding("UTF-16LE");
    //以输出目录名称作为文件名前缀---------------------------------------
    String outFileName = outputFolder.getName() ;
    // For folder C:\subs the prefix is C:\subs\subs, so the first file is C:\subs\subs0000.prtl
    // (/tmp/subs/subs0000.prtl for folder /tmp/subs).
    outFileName = outputFolder.getAbsolutePath() + File.separator + outFileName ;
    //建立格式化数字对象
    DecimalFormat df = new DecimalFormat("0000") ;

    // The pattern "0000" pads the index: 7 gives "0007", while 12345 stays "12345".
    XMLOutputter xmlOut = new XMLOutputter(_format) ;
    // The same template DOM is reused. Each pass overwrites the text and RunCount before writing,
    // and files are numbered from 0.
    for(int i=0;i<_script.size();i++){
      // RunCount is the line length plus one, so "Hello" gives 6.
      String _ts = (String) _script.get(i) ;
      //先将脚本输出到DOM的element里面
      trStr.setText(_ts) ;

      //处理字的个数
      charAtt.setAttribute("RunCount",String.valueOf(_ts.length() + 1)) ;

      //建立文件输出流---------------------------------------
      FileOutputStream fo = new FileOutputStream(outFileName + df.format(i) + ".prtl") ;

      // The output uses the raw format with UTF-16LE encoding set above.
      xmlOut.output(templetDOM,fo);
      fo.close() ;//这一行是重要的一定要加上
    }

  }
}
