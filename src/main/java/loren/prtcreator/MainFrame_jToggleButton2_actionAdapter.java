/*
 * Forwards clicks on the script browse button to jToggleButton2_actionPerformed of the frame it
 * holds.
 */
package loren.prtcreator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_jToggleButton2_actionAdapter implements ActionListener {
  MainFrame adaptee;

  MainFrame_jToggleButton2_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jToggleButton2_actionPerformed(e);
  }
}
