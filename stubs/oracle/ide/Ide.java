package oracle.ide;

/**
 * Stand-in for the IDE host: loads no extensions and has no UI.
 */
public final class Ide
{
  /**
   * Starts headless by returning; refuses a start that asks for a UI.
   */
  public static void startup(IdeCore core)
  {
    if (core.getIdeArgs().getCreateUI())
    {
      throw new UnsupportedOperationException("this stand-in IDE has no UI and loads no extensions");
    }
  }
}
