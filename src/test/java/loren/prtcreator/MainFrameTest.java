/*
 * Starts the program through PrtCreator.main and drives the real window the way a user would, then
 * reads the fields and output files. Because main only queues the window's creation, waitFor polls
 * the open windows until a MainFrame shows. Button clicks go through invokeLater, since their
 * handlers open modal choosers or message panes. pick and answer then find that dialog, finish it
 * on the event thread and return what it held. Each test disposes its frame afterwards.
 */
package loren.prtcreator;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the window's jobs through MainFrame as PrtCreator starts it. Needs a display. */
public class MainFrameTest {
  /**
   * Each test gets a fresh folder, which is deleted when the test ends.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  MainFrame frame;

  @Before public void start() throws Exception {
    // main returns as soon as it has queued the window's creation, so the frame must be found by
    // polling.
    PrtCreator.main(new String[0]);
    frame = (MainFrame) waitFor(MainFrame.class);
  }

  @After public void close() throws Exception {
    // Once disposed, the frame no longer shows, so the next test's waitFor cannot pick it up.
    SwingUtilities.invokeAndWait(new Runnable() { public void run() { frame.dispose(); } });
  }

  @Test public void startShowsTheWindowWithItsFourRows() {
    assertTrue(frame.isShowing());
    assertEquals(4, frame.getContentPane().getComponentCount());
  }

  @Test public void browseButtonsFillTheirFields() throws Exception {
    File template = tmp.newFile("t.prtl"), script = tmp.newFile("s.txt"), out = tmp.newFolder("out");
    pick(frame.jToggleButton1, template);
    assertEquals(template.getAbsolutePath(), frame.tmpField.getText());
    pick(frame.jToggleButton2, script);
    assertEquals(script.getAbsolutePath(), frame.scriptField.getText());
    JFileChooser fc = pick(frame.jToggleButton4, out);
    // The output Browse button must offer folders, not files.
    assertEquals(JFileChooser.DIRECTORIES_ONLY, fc.getFileSelectionMode());
    assertEquals(out.getAbsolutePath(), frame.outField.getText());
  }

  @Test public void startWritesOneTitlePerLineInsideTheOutputFolder() throws Exception {
    File template = new File(getClass().getResource("/template.prtl").toURI());
    File script = tmp.newFile("s.txt");
    // Written in Big5 with a blank second line; the encoding box is set to Big5 below so the text
    // decodes back unchanged.
    Files.write(script.toPath(), "你好\n\n字幕測試\n再見了\n".getBytes("Big5"));
    File out = new File(tmp.getRoot(), "out");
    frame.tmpField.setText(template.getPath());
    frame.scriptField.setText(script.getPath());
    frame.outField.setText(out.getPath());
    frame.encodingBox.setSelectedItem("Big5");
    assertEquals("恭喜！字幕輸出完成～～", answer(frame.jToggleButton3));
    String[] lines = {"你好", "字幕測試", "再見了"};
    for (int i = 0; i < lines.length; i++) {
      // Index i runs 0 to 2, so the titles read are out0000.prtl to out0002.prtl, each decoded as
      // UTF-16LE.
      String title = new String(Files.readAllBytes(new File(out, "out000" + i + ".prtl").toPath()), "UTF-16LE");
      assertTrue(title, title.contains("<TRString>" + lines[i] + "</TRString>"));
      // RunCount is one more than the line's character count: "你好" has 2 characters and expects
      // RunCount="3".
      assertTrue(title, title.contains("RunCount=\"" + (lines[i].length() + 1) + "\""));
    }
    // Exactly three files: the blank script line produces no title.
    assertEquals(3, out.list().length);
  }

  @Test public void startShowsWhatWentWrong() throws Exception {
    File out = tmp.newFolder("out");
    frame.tmpField.setText(new File(tmp.getRoot(), "missing.prtl").getPath());
    frame.outField.setText(out.getPath());
    assertEquals("範本檔案不存在", answer(frame.jToggleButton3));
    // A failed run must leave the output folder empty.
    assertEquals(0, out.list().length);
  }

  /** Clicks a Browse button and approves its chooser with the given file. */
  JFileChooser pick(final AbstractButton button, final File file) throws Exception {
    click(button);
    final JFileChooser fc = (JFileChooser) waitFor(JFileChooser.class);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() { fc.setSelectedFile(file); fc.approveSelection(); }
    });
    // Waits until the click's handler, resumed after the chooser closed, has filled the field.
    SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
    return fc;
  }

  /** Clicks the button, closes the message dialog it opens, and returns the message. */
  String answer(AbstractButton button) throws Exception {
    click(button);
    final JOptionPane pane = (JOptionPane) waitFor(JOptionPane.class);
    SwingUtilities.invokeAndWait(new Runnable() {
      // Disposing the pane's window ends its modal wait, so the click handler resumes.
      public void run() { SwingUtilities.getWindowAncestor(pane).dispose(); }
    });
    return String.valueOf(pane.getMessage());
  }

  void click(final AbstractButton button) {
    // Not invokeAndWait: the handler blocks in a modal dialog until it closes, and the test thread
    // must stay free to close it.
    SwingUtilities.invokeLater(new Runnable() { public void run() { button.doClick(); } });
  }

  /** Waits until a showing window holds a component of the given type. */
  static Component waitFor(Class<?> type) throws Exception {
    // 100 tries 100 ms apart give about ten seconds before failing.
    for (int tries = 0; tries < 100; tries++) {
      for (Window w : Window.getWindows()) {
        Component c = w.isShowing() ? find(w, type) : null;
        if (c != null) return c;
      }
      Thread.sleep(100);
    }
    throw new AssertionError("no " + type.getSimpleName() + " on screen");
  }

  /**
   * Depth-first search that returns the first match, which may be c itself.
   */
  static Component find(Component c, Class<?> type) {
    if (type.isInstance(c)) return c;
    if (c instanceof Container)
      for (Component child : ((Container) c).getComponents()) {
        Component found = find(child, type);
        if (found != null) return found;
      }
    return null;
  }
}
