package oracle.ide;

/**
 * Stand-in for the IDE host's starter type: the host hands the command line to startIde.
 */
public abstract class IdeStarter
{
  public abstract void startIde(String command, String[] arguments, IdeCore core);
}
