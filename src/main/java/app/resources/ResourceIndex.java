/*
 * Holds the list of known resources, looks them up by id or name, and saves itself by Java
 * serialization as resources.index beside the resource files. Each lookup returns the first match
 * in list order. A later entry with the same id or name is never reached.
 */
package app.resources;

import android.content.Context;
import android.util.AtomicFile;

import base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public final class ResourceIndex implements Serializable
{
    public final ArrayList<Resource> resources = new ArrayList<>();
    public String name;

    /**
     * Because the field is transient, a deserialized index has saved false. Only a successful save
     * sets it true.
     */
    public transient boolean saved;

    /**
     * Returns false if any resource at level ESSENTIAL or below is not ready. Because IMMEDIATE is
     * 1 and NONE is 0, both count. An empty list returns true.
     */
    public final boolean isEssentialReady()
    {
        for ( Resource r : resources)
        {
            if (r.priority.level <= Resource.Priority.ESSENTIAL.level)
            {
                if (!r.ready)
                {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * With requireReady, it returns null when the first resource with this id is not ready,
     * without looking further.
     */
    public final synchronized Resource findById(
            long id,
            boolean requireReady)
            throws ResourceException
    {
        for (Resource r : resources )
        {
            if (r.id == id)
            {
                if (requireReady)
                {
                    if (r.ready)
                    {
                        return r;
                    }

                    return null;
                }

                return r;
            }
        }

        return null;
    }

    /**
     * The type check runs before the ready check, so a wrong type throws even when requireReady
     * would return null. For example, asking for Font by the name of an Image throws, while Any
     * skips the check.
     */
    public final synchronized Resource findByName(
            String name,
            Resource.ResourceType typeCheck,
            boolean requireReady)
            throws ResourceException
    {
        for (Resource r: resources)
        {
            if (r.name.equals(name))
            {
                if (typeCheck != Resource.ResourceType.Any)
                {

                    if (r.type != typeCheck)
                        throw new ResourceException("findByName: typechecking failed for: " +
                                name + " requested type: " + typeCheck.toString() +
                                " actual type: " + r.type.toString());
                }

                if (requireReady)
                {
                    if (r.ready)
                    {
                        return r;
                    }

                    return null;
                }

                return r;
            }
        }

        return null;
    }

    /**
     * AtomicFile writes to a new stream. finishWrite commits it, and failWrite discards it after
     * any exception, so the previous index file remains. Each Resource's non-transient fields are
     * serialized with the list. Failure returns false instead of throwing.
     */
    public final boolean save()
    {
        FileOutputStream fo = null;
        AtomicFile af = null;

        try
        {
            Context ctx = BaseApplication.applicationContext;
            File appDir = new File(ctx.getFilesDir(), "LanrevanUtils/Resources");

            if (!appDir.exists())
                appDir.mkdirs();

            File indexFile = new File(appDir, "resources" + ".index");
            af = new AtomicFile(indexFile);
            fo = af.startWrite();

            ObjectOutputStream out =  new ObjectOutputStream(fo);
            out.writeObject(this);
            out.flush();

            af.finishWrite(fo);
            saved = true;
            return true;
        }
        catch (Exception e)
        {
            if (af != null && fo != null)
                af.failWrite(fo);

            return false;
        }
    }
}
