/*
 * Acts as a command-line entry point: with no arguments or only -help it prints usage and exits
 * with status 0, otherwise it stores the arguments and starts the IDE core with UI creation turned
 * off. Code that runs after startup can read the stored arguments through getArguments. If startup
 * throws, the message and stack trace go to standard error and the process exits with status 1.
 */
package oracle.ideimpl.webupdate.boot;

import java.io.PrintStream;
import java.io.PrintWriter;

import oracle.ide.Ide;
import oracle.ide.IdeCore;
import oracle.ide.IdeStarter;
import oracle.ide.Version;

/**
 * OJ commandline updates command class.
 */

public class WebupdateStarter extends IdeStarter
{
  /**
   * Stays null until startIde passes the usage check, so getArguments returns null before then.
   */
  private String[] arguments;

  public String[] getArguments()
  {
    return arguments;
  }
  
  /**
   * Print the usage and exit when no arguments or only -help are given,
   * otherwise start the IDE without a UI.
   */
  public void startIde(String command, String[] arguments, IdeCore core)
  {
    // Arguments must not be null, since length is read directly; ["-help", "-v"] has two entries,
    // so it skips usage and goes on to startup.
    if (arguments.length == 0 || (arguments.length == 1 && "-help".equals(arguments[0]))) {
      printUsage();
      System.exit(0);
    }
    
    this.arguments = arguments;

    // Set before Ide.startup is called, so startup begins with UI creation already off.
    core.getIdeArgs().setCreateUI(false);

    try
    {
      Ide.startup(core);
    }
    catch (Throwable t)
    {
      // A Throwable with no message yields "ojwebupdate: null" once the prefix is concatenated.
      fail(t.getMessage(), t);
    }
  }

  public void printUsage()
  {
    printCopyright();
    System.out.println(webupdate_usage_message);
    System.out.println();    
  }

  private void printCopyright()
  {
    System.out.println(webupdate_copyright_message);
    System.out.println();
  }

  /**
   * Print the failure message, and the trace if it's provided, and exit
   * abnormally.
   *
   * @param msg message to display
   * @param t an exception of some kind
   */
  private void fail(String msg, Throwable t)
  {
    // Each line of the message gets its own println, but only the first carries the command
    // prefix.
    printLines(System.err, "ojwebupdate: " + msg);
    if (t != null)
    {
      t.printStackTrace(System.err);
    }
    System.err.println();
    // Status 1 tells callers that startup failed, unlike the status 0 used after printing usage.
    System.exit(1);
  }

  /**
   * Print multiple (possibly multi-line) to a specified PrintStream.
   *
   * @param stream specified PrintStream to use.
   * @param lines  (possibly multi-line) String to be printed.
   */
  private void printLines(PrintStream stream, String ...lines)
  {
    // The writer is flushed but never closed, so the wrapped stream stays open for the stack trace
    // that follows.
    PrintWriter w = new PrintWriter(stream);
    for (String line : lines)
    {
      int pos = 0;
      // Each pass writes the text up to the next '\n', and the update clause prints the line break
      // and moves pos past it; "a\nb" writes "a", breaks, sets pos to 2, then writes "b" and
      // stops, while "a\n" ends with an extra empty line.
      for (int newline = 0; ; pos = newline + 1, w.println())
      {
        newline = line.indexOf('\n', pos);
        if (newline < 0)
        {
          w.write(line, pos, line.length() - pos);
          w.println();
          break;
        }
        else
        {
          w.write(line, pos, newline - pos);
        }
      }
    }
    w.flush();
  }

  /**
   * Built when the instance is created, from the Version name, version and build-number constants.
   */
  String webupdate_copyright_message = "Oracle " + Version.NAME_SHORT +
                                       " Command Line WebUpdate " +
                                       Version.VER + "." + Version.BUILD_NUM +
                                       "\nCopyright (c) 2003-2012 Oracle. All Rights Reserved.";

  /**
   * Printed verbatim by printUsage; the embedded '\n' characters form its line breaks.
   */
  private String webupdate_usage_message =
"Webupdate from command line.\n\n" +
"     \n" +
"Usage\n" +
"    ojwebupdate -zips=bundle.zip -bundles=bundle.name \n" +
"     \n" +
"Parameter\n" +
"  -list | -l  List remote bundles available for this installation (will not attempt update)\n" +
"  -ignore-invalid-bundles | -i  List remote bundles available for this installation (will not attempt update)\n" +
"  -bundles=bundle1,bundle2 | -b=...   comman separated list of bundle names\n" +
"  -zips=/path/bundle1.zip,/path/bundle2.zip | -z=...   comman separated list of fully qualified zip file names\n" +
"  -verbose | -v Provide some diagnostic information, will also list any arguments the Command Line Update doesn't understand\n" +
"  -proxy=xxx-proxy.someplace.com:80\n" +
"  -properties=update.properties\n" +
"  \n" +
"  \n" +
"Notes\n" +
"  Both local bundles and extensions can be updated in the same properties file or the same command line\n" +
"  \n" +
"Examples\n" +
"  ojwebupdate -properties=update.properties\n" +
"     performs update based on what is in specified in update.properties\n" +
"  ojwebupdate update.properties -l\n" +
"     lists remote updates available\n" +
"  ojwebupdate -zips=/path/bundle1.zip,/path/bundle2.zip -bundles=bundle1.oracle,bundle2.oracle\n" +
"     \n" +
"  Proprerty file usage: \n" +
"  \n" +
"     -properties=file        Properties File, specifies the details of the webupdate.\n" +
"                 This file is optional, you can also specifiy properties on the command line using options,\n" +
"                 or can even use a properties file and add or override properties on the command line.\n" +
"     \n" +
"     proxy.hostname sets the proxy hostname\n" +
"     proxy.portnumber sets the proxy port number \n" +
"     bundle list each local bundle file on a separate line\n" +
"     extension list each remote bundle by ID on a separate line\n" +
"     \n" +
"     If proxy.hostname and proxy.portnumber are not specified ojwebupdate will use the proxy settings from the environment\n" +
"     \n" +
"     Example of a properties file\n" +
"         proxy.hostname=xxx-proxy.someplace.com \n" +
"         proxy.portnumber=80 \n" +
"         bundle=c:/updates/esdk_bundle.zip\n" +
"         bundle=c:/updates/my_bundle.zip\n" +
"         extension=oracle.jdeveloper.cvs\n" +
"     \n" +
"     \n";  
}
