/*
 * A checked exception, since it extends Throwable directly. Callers must declare or catch it.
 */
package app.resources;

public final class ResourceException extends Throwable
{
    public ResourceException(String message)
    {
        super(message);
    }
}
