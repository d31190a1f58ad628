/*
 * Builds a fixed-size window whose four rows let the user pick a template file, a script file, an
 * output folder and an input encoding. The three browse buttons fill the matching text fields
 * through file choosers. The start button reads those fields and the encoding choice, passes them
 * to TitleCreaterCore and shows the result in a dialog. The text fields are the only state shared
 * between the handlers, and the frame does no validation of its own. Closing the window ends the
 * program through processWindowEvent.
 */
package loren.prtcreator;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * The handler methods are package-private so the adapter classes in this package can call them.
 */
public class MainFrame extends JFrame {
  JPanel contentPane;
  TitledBorder titledBorder1; //边框

  GridLayout gridLayout1 = new GridLayout(); //容器中的页面配置样式
  
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();

  JPanel jPanel3 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel(); //几个基本组件 

  JTextField tmpField = new JTextField(); //文字输入框 
  JTextField scriptField = new JTextField();
  JTextField outField = new JTextField();

  JToggleButton jToggleButton1 = new JToggleButton(); //这个组件和JButton相似
  JToggleButton jToggleButton2 = new JToggleButton();
  JToggleButton jToggleButton3 = new JToggleButton();
  FlowLayout flowLayout1 = new FlowLayout(); //顺序配置,按照添加的顺序加入页面中.
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  JToggleButton jToggleButton4 = new JToggleButton();
  JPanel jPanel4 = new JPanel();
  JLabel jLabel4 = new JLabel();
  
  /**
   * The first entry is a marker for the platform default and is matched by exact text in
   * jToggleButton3_actionPerformed. Renaming it here means changing that comparison too. The other
   * entries are passed on as charset names.
   */
  String[] encoding = {"預設值","Big5","Unicode","GB2312"} ;
  JComboBox encodingBox = new JComboBox(encoding);
  JLabel jLabel5 = new JLabel();


  public MainFrame() {
    // Lets window events reach processWindowEvent, which is overridden below.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    } catch (Exception e) {
      // A failure during layout is only printed, so the frame can still appear partly built.
      e.printStackTrace();
    }
  }

  //页面的初始化
  private void jbInit() throws Exception {
    contentPane = (JPanel) this.getContentPane();
    gridLayout1.setColumns(1);
    gridLayout1.setHgap(0);
    // One column and four rows, one row for each panel added at the end of jbInit.
    gridLayout1.setRows(4);
    titledBorder1 = new TitledBorder("");
    
    contentPane.setBorder(BorderFactory.createLineBorder(Color.black));
    contentPane.setDebugGraphicsOptions(0);
    contentPane.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
    contentPane.setLayout(gridLayout1);
    
    // Hiding is not the last step, because processWindowEvent exits the JVM on WINDOW_CLOSING.
    this.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
    this.setLocale(Locale.getDefault());
    this.setResizable(false);
    // Together with setResizable(false) this fixes the window size, so wider fields or longer
    // labels need a larger size here.
    this.setSize(new Dimension(439, 173));
    this.setState(Frame.NORMAL);
    this.setTitle("Premiere Pro 字幕建立者");
    
    jPanel1.setBorder(BorderFactory.createEtchedBorder());
    jPanel1.setDebugGraphicsOptions(0);
    jPanel1.setLayout(flowLayout1);
    
    jPanel2.setBorder(BorderFactory.createEtchedBorder());
    jPanel2.setDebugGraphicsOptions(0);
    jPanel2.setPreferredSize(new Dimension(48, 31));
    jPanel2.setRequestFocusEnabled(true);
    jPanel2.setToolTipText("");
    jPanel2.setVerifyInputWhenFocusTarget(true);
    jPanel2.setLayout(flowLayout2);
    
    jPanel3.setBorder(BorderFactory.createEtchedBorder());
    jPanel3.setLayout(flowLayout3);
    
    
    jLabel1.setRequestFocusEnabled(true);
    jLabel1.setText("範本檔案");
    
    jLabel2.setToolTipText("");
    jLabel2.setVerifyInputWhenFocusTarget(true);
    jLabel2.setHorizontalAlignment(SwingConstants.LEADING);
    jLabel2.setHorizontalTextPosition(SwingConstants.TRAILING);
    jLabel2.setText("對白檔案");
    jLabel2.setVerticalAlignment(SwingConstants.CENTER);
    jLabel2.setVerticalTextPosition(SwingConstants.CENTER);
    
    jLabel3.setText("輸出資料夾");
    
    
    scriptField.setPreferredSize(new Dimension(280, 22));
    
    jToggleButton1.setOpaque(true);
    jToggleButton1.setText("瀏覽...");
    jToggleButton1.addActionListener(new MainFrame_jToggleButton1_actionAdapter(this));
    
    jToggleButton2.setText("瀏覽...");
    jToggleButton2.addActionListener(new MainFrame_jToggleButton2_actionAdapter(this));
    
    jToggleButton3.setText("開始輸出");
    jToggleButton3.addActionListener(new MainFrame_jToggleButton3_actionAdapter(this));
    
    flowLayout1.setAlignment(FlowLayout.LEFT);
    
    flowLayout2.setAlignment(FlowLayout.LEFT);
    
    flowLayout3.setAlignment(FlowLayout.LEFT);
    
    outField.setPreferredSize(new Dimension(270, 22));
    
    tmpField.setPreferredSize(new Dimension(280, 22));
    
    jToggleButton4.setText("瀏覽...");
    jToggleButton4.addActionListener(new MainFrame_jToggleButton4_actionAdapter(this));
    
    jLabel4.setToolTipText("");
    jLabel4.setText("   Premiere 字幕產生器      版本：20040717");
    
    jLabel4.setVerticalAlignment(SwingConstants.CENTER);
    jLabel4.setVerticalTextPosition(SwingConstants.CENTER);

    jLabel5.setText("輸入編碼:");
    
    // Components go into the GridLayout in the order they are added, so this sequence fixes the
    // rows from top to bottom: template, script, output, then encoding and start.
    contentPane.add(jPanel1, null);
    jPanel1.add(jLabel1, null);
    jPanel1.add(tmpField, null);
    jPanel1.add(jToggleButton1, null);
    contentPane.add(jPanel2, null);
    jPanel2.add(jLabel2, null);
    jPanel2.add(scriptField, null);
    jPanel2.add(jToggleButton2, null);
    contentPane.add(jPanel3, null);
    jPanel3.add(jLabel3, null);
    jPanel3.add(outField, null);
    jPanel3.add(jToggleButton4, null);
    contentPane.add(jPanel4, null);
    jPanel4.add(jLabel5, null);
    jPanel4.add(encodingBox, null);
    jPanel4.add(jToggleButton3, null);
    jPanel4.add(jLabel4, null);
    
  }

  //重写父类的方法,用来首页的关闭
  protected void processWindowEvent(WindowEvent e) {
    // The superclass runs first so registered window listeners still get the closing event before
    // the exit.
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      System.exit(0);
    }
  }

  
  //打开文件对话框
  void jToggleButton1_actionPerformed(ActionEvent e) {
    // Each click makes a new chooser, so it starts from the default directory rather than the last
    // one picked.
    JFileChooser fc = new JFileChooser();
    if(fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION){
      // Only an approved selection writes the field, so cancelling keeps the earlier text.
      tmpField.setText(fc.getSelectedFile().getAbsolutePath());
    }
    fc = null;
  }

  void jToggleButton2_actionPerformed(ActionEvent e) {
    JFileChooser fc = new JFileChooser();
    if(fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION){
      scriptField.setText(fc.getSelectedFile().getAbsolutePath());
    }
    fc = null;
  }

  void jToggleButton4_actionPerformed(ActionEvent e) {
    JFileChooser fc = new JFileChooser();
    // The output target must be a folder, so files cannot be picked here.
    fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    if(fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION){
      outField.setText(fc.getSelectedFile().getAbsolutePath());
    }
    fc = null;
  }

  void jToggleButton3_actionPerformed(ActionEvent e) {
    //启动对白字幕生成器的核心
    TitleCreaterCore tcc = new TitleCreaterCore() ;
    // The combo box is not editable, so the selection is always one of the four strings in
    // encoding.
    String _encoding = (String) encodingBox.getSelectedItem();
    // The marker entry becomes null, which makes the core read the script with the platform
    // default charset.
    if(_encoding.equals("預設值")) tcc.setInputEncoding(null) ;
    else tcc.setInputEncoding(_encoding) ;
    // A path that does not exist leaves the template name null inside the core, and
    // createDialogueTitle reports it as FileNotFoundException.
    tcc.setTemplateFileName(tmpField.getText());
    // Paths are used as typed, with no checks here. The core creates a missing output folder. A
    // missing script file throws FileNotFoundException, an IOException, so it ends up in the
    // dialog below.
    File scriptFile = new File(scriptField.getText()) ;
    File outputFolder = new File(outField.getText()) ;
    
    // Only IOException is reported, with its message in a dialog. The success message shows
    // whenever createDialogueTitle returns normally.
    try{
      tcc.createDialogueTitle(scriptFile,outputFolder);
    }catch(IOException ioe){
      // Template parse errors reach this point too, because the core wraps JDOMException in
      // IOException.
      JOptionPane.showMessageDialog(this,ioe.getMessage());
      tcc = null ;
      return ;
    }
    JOptionPane.showMessageDialog(this,"恭喜！字幕輸出完成～～");
    tcc = null ;
  }
}
