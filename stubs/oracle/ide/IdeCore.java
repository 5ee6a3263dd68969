package oracle.ide;

/**
 * Stand-in for the IDE host's core: holds the startup arguments.
 */
public class IdeCore
{
  private final IdeArgs ideArgs = new IdeArgs();

  public IdeArgs getIdeArgs()
  {
    return ideArgs;
  }
}
