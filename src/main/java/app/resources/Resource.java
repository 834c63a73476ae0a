/*
 * Models one downloadable asset described by a JSON record and kept on disk as a file named by its
 * id. The constructor parses the record once. Later, updateFrom compares a newer record field by
 * field, applies the differences and reports them. A hash change clears ready until install moves
 * a verified downloaded file into place. After that, copyTo, readBytes and getTypeface read the
 * installed file. Installing, updating and reading synchronize on the instance.
 */
package app.resources;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import com.lanrevan.LanrevanUtils.JsonUtils;

import base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.channels.FileChannel;
import java.util.EnumSet;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class Resource implements Serializable
{
    public enum Priority
    {
        /**
         * Lower levels are more urgent except NONE, which is 0. ResourceIndex counts every level
         * at or below ESSENTIAL as essential, so NONE counts too.
         */
        IMMEDIATE(1), ESSENTIAL(2), PREFERRED(3), ONDEMAND(4), NONE(0);

        public final int level;

        /**
         * Matching ignores case, and any other text, such as "low", maps to NONE. A null argument
         * throws NullPointerException at toUpperCase.
         */
        public static Priority parse(String p)
        {
            // Locale.ROOT makes "immediate" become "IMMEDIATE" even under a Turkish locale, where
            // i would uppercase to a dotted capital.
            p = p.toUpperCase(java.util.Locale.ROOT);

            if (p.equals("IMMEDIATE"))
                return IMMEDIATE;

            if (p.equals("ESSENTIAL"))
                return ESSENTIAL;

            if (p.equals("PREFERRED"))
                return PREFERRED;

            if (p.equals("ONDEMAND"))
                return ONDEMAND;

            return NONE;
        }

        Priority(int lvl){this.level = lvl;}
    }

    public enum ResourceType {Icon, Image, Font, Other, Any}

    /**
     * Because the field is transient, a deserialized resource starts with ready false.
     */
    public transient boolean ready = false;

    /**
     * Filled from the record's "attr" object. It is replaced only when "attr_hash" differs.
     */
    public HashMap attributes;

    public ResourceType type;
    public Integer id;
    public String name;
    /**
     * hash is the expected content hash from the record. computedHash is the hash that install
     * accepted for the file now on disk.
     */
    public String hash, computedHash;
    public Long size;
    public Priority priority;
    public Integer order;
    public String attrHash;

    /**
     * Every key is required. A missing key or wrong type throws JSONException, which is printed,
     * and every field after the failing key stays null. For example, a missing "priority" leaves
     * priority, order, attributes and attrHash null. Type text other than the four known names
     * becomes Any.
     */
    public Resource(JSONObject j)
    {
        try
        {
            id = j.getInt("id");
            name = j.getString("name");

            String temp = j.getString("type").toLowerCase(java.util.Locale.ROOT);
            type = temp.equals("icon") ? ResourceType.Icon:
                    temp.equals("image") ? ResourceType.Image:
                        temp.equals("font") ? ResourceType.Font:
                            temp.equals("other") ? ResourceType.Other : ResourceType.Any;

            hash = j.getString("hash");

            priority = Resource.Priority.parse(j.getString("priority"));

            order = j.getInt("order");

            attributes = JsonUtils.toStringMap(j.getJSONObject("attr"));
            attrHash = j.getString("attr_hash");

            ready = false;
        }

        catch(JSONException e){e.printStackTrace();}
    }

    /**
     * Returns false when the file is absent or cannot be removed. ready is left as it was.
     */
    public final synchronized boolean delete()
    {
        File f = getFile();
        return f.delete();
    }

    /**
     * Does nothing when ready is false. The nested finally blocks close dest before src, and they
     * close src even if opening dest throws.
     */
    public final synchronized void copyTo(File to)
            throws IOException
    {
        if (ready)
        {
            File f = getFile();

            FileInputStream src = new FileInputStream(f);
            try
            {
                FileOutputStream dest = new FileOutputStream(to);
                try
                {
                    FileChannel source = src.getChannel();
                    FileChannel destination = dest.getChannel();

                    source.transferTo(0, source.size(), destination);
                }
                finally
                {
                    dest.close();
                }
            }
            finally
            {
                src.close();
            }
        }
    }

    public enum ResourceChange{ATTRIBUTESUPDATED, ASSETDIRTY, UPTODATE, PRIORITYCHANGED, NAMECHANGED, ORDERCHANGED}

    /**
     * Returns only UPTODATE when no field differed, otherwise the set of changes applied. For
     * example, a new hash and a new order give {ASSETDIRTY, ORDERCHANGED}. A JSONException stops
     * the checks at that key and returns the changes already applied.
     */
    public final synchronized EnumSet<ResourceChange> updateFrom (JSONObject j)
    {
        EnumSet<ResourceChange> changes = EnumSet.noneOf(ResourceChange.class);

        boolean modified = false;

        try
        {
            if (!attrHash.equals(j.getString("attr_hash")))
            {
                attributes = JsonUtils.toStringMap(j.getJSONObject("attr"));
                attrHash = j.getString("attr_hash");

                changes.add(ResourceChange.ATTRIBUTESUPDATED);
                modified = true;
            }

            if (!hash.equals(j.getString("hash")))
            {
                changes.add(ResourceChange.ASSETDIRTY);

                hash = j.getString("hash");

                // With ready false, copyTo skips copying, getTypeface returns null and the index
                // lookups with requireReady return null, until install succeeds for the new hash.
                setReady(false);
                modified = true;
            }

            // The comparison is by level, so texts such as "essential" and "ESSENTIAL" count as
            // unchanged.
            if (priority.level != Priority.parse(j.getString("priority")).level)
            {
                changes.add(ResourceChange.PRIORITYCHANGED);

                priority = Priority.parse(j.getString("priority"));
                modified = true;
            }

            // order is unboxed against the int, so equal numbers compare as equal.
            if (order != j.getInt("order"))
            {
                changes.add(ResourceChange.ORDERCHANGED);

                order = j.getInt("order");
                modified = true;
            }

            if (!name.equals(j.getString("name")))
            {
                changes.add(ResourceChange.NAMECHANGED);

                name = j.getString("name");
                modified = true;
            }

            if (!modified)
                return EnumSet.of(ResourceChange.UPTODATE);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return changes;
    }

    @Override
    public final String toString()
    {
        return "Resource{" +
                "id=" + id +
                ", ready="+ (ready ? "YES" : "no") +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", hash='" + hash + '\'' +
                '}';
    }

    /**
     * Checks f against the expected hash and size, renames it onto getFile(), then records the
     * hash and size. If the first check or the rename fails, it returns false without changing any
     * field.
     */
    public final synchronized boolean install(String calculatedHash, Long s, File f)
    {
        if(verifyFile(calculatedHash, s, f))
        {
            if (f.renameTo(getFile()))
            {
                computedHash = calculatedHash;
                size = s;
                // Checks again at the destination. For example, s of 2048 must equal
                // getFile().length() for ready to become true.
                setReady(verifyFile(computedHash, size, getFile()));
                return ready;
            }
        }

        return false;
    }

    public final void setReady(boolean b)
    {
        Log.i("NZ.Resources.Resource", name + (b ? " >> READY" : " >> NOT READY!!!") );
        ready = b;
    }

    /**
     * Passes only when hash and size are non-null, hash equals the record's expected hash and the
     * file length equals size. The caller supplies the hash, and the file content is not hashed
     * here. On failure it logs an error for ESSENTIAL and for any unlisted level (IMMEDIATE,
     * NONE), and info for PREFERRED and ONDEMAND.
     */
    public final boolean verifyFile(String hash, Long size, File f)
    {
        if (hash != null && size != null && hash.equals(this.hash) && f.length() == size)
            return true;
        else
        {
            if (priority.level == Priority.ESSENTIAL.level)
            {
                Log.e("NZ.Resources.Resource", "[ESSENTIAL] file mismatch! computedHash: " + computedHash + "\n" + toString());
            }

            else if (priority.level == Priority.PREFERRED.level)
            {
                Log.i("NZ.Resources.Resource", "[PREFERRED] (possibly a download interruption) file mismatch! computedHash: " + computedHash + "\n" + toString());
            }

            else if (priority.level == Priority.ONDEMAND.level)
            {
                Log.i("NZ.Resources.Resource", "[ONDEMAND] resource is ondemand name: " + name);
            }

            else
            {
                Log.e("NZ.Resources.Resource", "[WHATTT!??] file mismatch! computedHash: " + computedHash + "\n" + toString());
            }

        }

        return false;
    }

    /**
     * Reads the whole file into one array sized from its length. It does not check ready. On any
     * exception it prints the trace and returns null.
     */
    public final synchronized byte[] readBytes()
    {
        try
        {
            File f = getFile();

            FileInputStream fi = new FileInputStream(f);
            try
            {
                byte[] buffer = new byte[(int)f.length()];

                fi.read(buffer, 0, (int)f.length());

                return buffer;
            }
            finally
            {
                fi.close();
            }
        }
        catch (Exception  e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The path is files dir/LanrevanUtils/Resources/<id>, e.g. id 42 gives the file "42". Locale.US
     * keeps the digits ASCII. Calling this also creates the directory.
     */
    public final File getFile()
    {
        Context ctx = BaseApplication.applicationContext;
        File appDir = new File(ctx.getFilesDir(), "LanrevanUtils/Resources");

        if (!appDir.exists())
            appDir.mkdirs();

        return new File(appDir,
                String.format(java.util.Locale.US, "%d", id));
    }

    /**
     * Throws for a non-font resource. Otherwise it returns null when the resource is not ready or
     * when Typeface.createFromFile fails, so callers must handle null.
     */
    public final synchronized Typeface getTypeface()
            throws ResourceException
    {
        if (type != ResourceType.Font)
            throw  new ResourceException("requested Font from a non-font resource:" +toString());

        if (ready)
        {
            Typeface ret = null;

            try
            {
                ret = Typeface.createFromFile(getFile());
            }
            
            catch (Exception e)
            {
                e.printStackTrace();
            }
            
            return ret;
        }
        else
        {
            Log.e("NZ.Resources.Resource", "Resource is not ready but getTypeface was called " + toString() );
        }

        return null;
    }
}
