package oracle.ide.boot;

import oracle.ide.IdeCore;
import oracle.ideimpl.webupdate.boot.WebupdateStarter;

/**
 * Stand-in for the IDE's launcher: does the host's part of starting ojwebupdate, no more.
 */
public final class Launcher
{
  public static void main(String[] args)
  {
    new WebupdateStarter().startIde("ojwebupdate", args, new IdeCore());
  }
}
