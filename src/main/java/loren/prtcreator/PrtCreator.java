package loren.prtcreator;

import javax.swing.SwingUtilities;

/**
 * Start of the program: builds the main window and shows it centred on the screen.
 */
public class PrtCreator {
  public static void main(String[] args) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        MainFrame frame = new MainFrame();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
      }
    });
  }
}
