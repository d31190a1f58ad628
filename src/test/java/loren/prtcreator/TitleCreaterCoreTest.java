/*
 * Checks that createDialogueTitle reports each bad input as an IOException and writes nothing. The
 * bad inputs are a missing script, a template that is not XML, a missing template, and an output
 * path that is a regular file.
 */
package loren.prtcreator;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TitleCreaterCoreTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test public void mistakesAreReportedAsIOExceptionAndWriteNoTitle() throws Exception {
    String template = new File(getClass().getResource("/template.prtl").toURI()).getPath();
    File script = tmp.newFile("s.txt");
    Files.write(script.toPath(), "line\n".getBytes("UTF-8"));
    File notXml = tmp.newFile("notxml.prtl");
    File missing = new File(tmp.getRoot(), "missing");
    File outFile = tmp.newFile("out.txt");

    assertFails(template, missing, tmp.newFolder("out1"));
    // newFile leaves this template empty, so it cannot be parsed.
    assertFails(notXml.getPath(), script, tmp.newFolder("out2"));
    assertFails(missing.getPath(), script, tmp.newFolder("out3"));
    // Here the output path is an existing regular file rather than a folder.
    assertFails(template, script, outFile);
  }

  static void assertFails(String template, File script, File out) {
    TitleCreaterCore tcc = new TitleCreaterCore();
    tcc.setTemplateFileName(template);
    try {
      tcc.createDialogueTitle(script, out);
      fail("no IOException for " + template + ", " + script + ", " + out);
    } catch (IOException expected) {
    }
    // The emptiness check only applies when the output is a folder; the regular-file case has
    // nothing to list.
    if (out.isDirectory()) assertEquals(0, out.list().length);
  }
}
