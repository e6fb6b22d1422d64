package com.belvelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvelix.activity.QuiTest;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** The two command-line tools print their answers. */
public class SmallToolsTest {
  private static String run(ThrowingMain main) throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf, true, "UTF-8"));
    try {
      main.run();
    } finally {
      System.setOut(out);
    }
    return buf.toString("UTF-8").trim();
  }

  private interface ThrowingMain {
    void run() throws Exception;
  }

  @Test
  public void mainsPrint() throws Exception {
    // Stars first, the other characters in their order.
    assertEquals("*******abcgfexyz", run(() -> com.belvelix.Test.main(new String[0])));
    // The DangBei sign string's MD5, as 32 hex digits.
    assertTrue(run(() -> QuiTest.main(new String[0])).matches("[0-9a-f]{32}"));
  }
}
