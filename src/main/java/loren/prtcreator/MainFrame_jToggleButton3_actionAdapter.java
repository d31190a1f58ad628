/*
 * Forwards clicks on the start button to jToggleButton3_actionPerformed of the frame it holds.
 */
package loren.prtcreator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_jToggleButton3_actionAdapter implements ActionListener {
  MainFrame adaptee;

  MainFrame_jToggleButton3_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jToggleButton3_actionPerformed(e);
  }
}
