package oracle.ide;

/**
 * Stand-in for the IDE host's version constants, with neutral values.
 */
public final class Version
{
  public static final String NAME_SHORT = "IDE";
  public static final String VER = "1.0";
  public static final String BUILD_NUM = "0";
}
