/*
 * Forwards clicks on the output-folder browse button to jToggleButton4_actionPerformed of the
 * frame it holds.
 */
package loren.prtcreator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_jToggleButton4_actionAdapter implements ActionListener {
  MainFrame adaptee;

  MainFrame_jToggleButton4_actionAdapter(MainFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jToggleButton4_actionPerformed(e);
  }
}
