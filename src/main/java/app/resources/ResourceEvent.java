/*
 * Wraps one resource notification. Each constructor sets kind to one fixed code and fills one
 * payload field, leaving the other payloads null. toString chooses its text by kind and reads only
 * that kind's payload.
 */
package app.resources;

import android.util.Log;


public final class ResourceEvent
{
    public final int kind;

    public Resource resource;
    public ResourceUpdate update;
    public ResourceIdentity removal;
    public String message;
    public Throwable error;

    static final int RESOURCE = 2,
            INFO = 1,
            RESOURCEMODELUPDATE = 3,
            RESOURCEREMOVAL = 4,
        ERROR = 5;

    public ResourceEvent(Resource r)
    {
        resource = r;
        kind = RESOURCE;
    }

    public ResourceEvent(String m)
    {
        message = m;
        kind = INFO;
    }

    public ResourceEvent(ResourceUpdate u)
    {
        update = u;
        kind = RESOURCEMODELUPDATE;
    }

    public ResourceEvent(ResourceIdentity ri)
    {
        removal = ri;
        kind = RESOURCEREMOVAL;

    }

    public ResourceEvent(Throwable e)
    {
        error = e;
        kind = ERROR;
    }

    @Override
    public final String toString()
    {
        switch (kind)
        {
            case INFO:
                return String.format(java.util.Locale.US, "Event{>%s<}", message);

            case RESOURCE:
                return String.format(java.util.Locale.US, "Event{RESOURCE: {%s}}", resource);

            // For ERROR, every toString call also logs the error and prints its stack trace.
            case ERROR:
                Log.e("NZ.Resources.Event", "Error occured: " + error.toString());
                error.printStackTrace();

                return String.format(java.util.Locale.US, "Event{ERR: %s}", error);

            // For example, this gives "Event{RESOURCEMODELUPDATE: ID:7 > [ORDERCHANGED]}", since
            // EnumSet prints its values in brackets.
            case RESOURCEMODELUPDATE:
                return String.format(java.util.Locale.US, "Event{RESOURCEMODELUPDATE: ID:%s > %s}",
                        update.resource.id, update.changes.toString()
                );

            // For example, this gives "Event{RESOURCEREMOVAL: ID:3 Name:logo}".
            case RESOURCEREMOVAL:
                return String.format(java.util.Locale.US, "Event{RESOURCEREMOVAL: ID:%s Name:%s}",
                        removal.id, removal.name
                );


            default:
                return "NZ.Resources.Event: I dont know this type: ".concat(String.valueOf(kind));
        }
    }
}
