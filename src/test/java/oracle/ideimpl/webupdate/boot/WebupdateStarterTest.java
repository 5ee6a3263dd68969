/*
 * Tests WebupdateStarter in-process and in child JVMs. The usage and failure tests call run, which
 * launches either Launcher or this class's own main in a fresh JVM and returns exit status, stdout
 * and stderr as strings. The usage test checks status 0 and the usage banner. The failure test
 * checks status 1 and the stderr text. The headless test calls startIde directly and inspects the
 * starter and core afterwards.
 */
package oracle.ideimpl.webupdate.boot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import oracle.ide.IdeArgs;
import oracle.ide.IdeCore;

import org.junit.Test;

/**
 * The three jobs of ojwebupdate, started as the launcher starts them.
 */
public class WebupdateStarterTest
{
  /**
   * Job 3's start: an IdeArgs that throws a two-line message when Ide.startup reads it.
   */
  public static void main(String[] args)
  {
    // The message contains a newline, so the failure test can check that both lines reach stderr,
    // before and inside the stack trace.
    new WebupdateStarter().startIde("ojwebupdate", args, new IdeCore()
    {
      private final IdeArgs failing = new IdeArgs()
      {
        public boolean getCreateUI()
        {
          throw new IllegalStateException("first\nsecond");
        }
      };

      public IdeArgs getIdeArgs()
      {
        return failing;
      }
    });
  }

  @Test
  public void usageForNoArgumentsOrOnlyHelp() throws Exception
  {
    // Both the empty argument list and a lone -help are expected to print usage and exit with
    // status 0.
    for (String[] args : new String[][] { {}, { "-help" } })
    {
      String[] run = run("oracle.ide.boot.Launcher", args);
      assertEquals("0", run[0]);
      assertTrue(run[1], run[1].startsWith("Oracle IDE Command Line WebUpdate 1.0.0\n" +
        "Copyright (c) 2003-2012 Oracle. All Rights Reserved.\n\nWebupdate from command line.\n"));
    }
  }

  @Test
  public void headlessStartStoresArguments()
  {
    String[] args = { "-help", "-list" };
    IdeCore core = new IdeCore();
    WebupdateStarter starter = new WebupdateStarter();
    starter.startIde("ojwebupdate", args, core);
    assertArrayEquals(args, starter.getArguments());
    // IdeArgs defaults to creating a UI, and Ide.startup throws when asked for one, so startIde
    // must clear the flag to start headless.
    assertFalse(core.getIdeArgs().getCreateUI());
  }

  @Test
  public void failedStartupPrintsEachLineAndTrace() throws Exception
  {
    String[] run = run(WebupdateStarterTest.class.getName(), "-list");
    assertEquals("1", run[0]);
    assertTrue(run[2], run[2].startsWith("ojwebupdate: first\nsecond\n" +
      "java.lang.IllegalStateException: first\nsecond\n\tat "));
  }

  /**
   * Runs a class in a child JVM; returns its exit status, stdout and stderr.
   */
  private static String[] run(String mainClass, String... args) throws Exception
  {
    // Four fixed slots precede the arguments: java executable, -cp, the current class path and the
    // main class.
    String[] command = new String[args.length + 4];
    command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    command[1] = "-cp";
    command[2] = System.getProperty("java.class.path");
    command[3] = mainClass;
    System.arraycopy(args, 0, command, 4, args.length);
    File err = File.createTempFile("ojwebupdate", ".err");
    err.deleteOnExit();
    // Stderr goes to a file so that it can't fill a pipe and block the child while stdout is being
    // read.
    Process p = new ProcessBuilder(command).redirectError(err).start();
    // Stdout is drained before waitFor so that a full output pipe can't stall the child.
    String out = new String(p.getInputStream().readAllBytes());
    int status = p.waitFor();
    return new String[] { String.valueOf(status), out,
                          new String(Files.readAllBytes(err.toPath())) };
  }
}
