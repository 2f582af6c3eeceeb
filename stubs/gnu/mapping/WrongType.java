// Stand-in for Kawa 1.x's WrongType: an argument of the wrong type.
package gnu.mapping;

public class WrongType extends IllegalArgumentException
{
    public WrongType(Throwable cause, String procedureName, int argumentNumber, Object argumentValue)
    {
        super("Argument #" + argumentNumber + " (" + argumentValue + ") to '" + procedureName + "' has the wrong type", cause);
    }
}
