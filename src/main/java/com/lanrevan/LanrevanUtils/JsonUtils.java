/*
 * Copies a JSON object's entries into a String-to-String map.
 */
package com.lanrevan.LanrevanUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class JsonUtils
{
    public static HashMap<String, String> toStringMap(JSONObject jsonobject)
    {
        HashMap<String, String> hashmap = new HashMap<>();
        try
        {
            Iterator<String> iterator = jsonobject.keys();
            while(iterator.hasNext())
            {
                String s = iterator.next();
                // Keys holding JSON null are skipped, not stored as null or as text. If reading a
                // value throws, the method returns the entries copied up to that point.
                if(!jsonobject.isNull(s))
                    hashmap.put(s, jsonobject.getString(s));
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return hashmap;
    }
}
