/*
 * Forwards clicks on the template browse button to MainFrame.jToggleButton1_actionPerformed on the
 * frame given at construction.
 */
package loren.prtcreator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//事件侦听,用来检测一个事件的发生,如用户按下了按钮

class MainFrame_jToggleButton1_actionAdapter implements ActionListener {
  MainFrame adaptee;

  MainFrame_jToggleButton1_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) { //实现ActionListener中定义的抽象方法
    adaptee.jToggleButton1_actionPerformed(e);
  }
}
