// Stand-in for Kawa 1.x (App Inventor's language; Maven Central has only Kawa 3): a compiled module's frame.
package gnu.expr;

import gnu.mapping.CallContext;

public abstract class ModuleBody
{
    private static final int NO_MATCH = -1;

    public int match0(ModuleMethod method, CallContext context)
    {
        return NO_MATCH;
    }

    public int match1(ModuleMethod method, Object value, CallContext context)
    {
        return NO_MATCH;
    }

    public int match2(ModuleMethod method, Object value1, Object value2, CallContext context)
    {
        return NO_MATCH;
    }

    public int match4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4, CallContext context)
    {
        return NO_MATCH;
    }

    public Object apply0(ModuleMethod method) throws Throwable
    {
        throw new UnsupportedOperationException(method.toString());
    }

    public Object apply1(ModuleMethod method, Object value) throws Throwable
    {
        throw new UnsupportedOperationException(method.toString());
    }

    public Object apply2(ModuleMethod method, Object value1, Object value2) throws Throwable
    {
        throw new UnsupportedOperationException(method.toString());
    }

    public Object apply4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4) throws Throwable
    {
        throw new UnsupportedOperationException(method.toString());
    }
}
