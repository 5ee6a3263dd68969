package oracle.ide;

/**
 * Stand-in for the IDE host's startup arguments: only the create-UI flag.
 */
public class IdeArgs
{
  private boolean createUI = true;

  public boolean getCreateUI()
  {
    return createUI;
  }

  public void setCreateUI(boolean createUI)
  {
    this.createUI = createUI;
  }
}
