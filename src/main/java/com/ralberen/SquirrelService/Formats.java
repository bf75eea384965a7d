/*
 * Wraps a list of format strings, seeded with one value at construction.
 */
package com.ralberen.SquirrelService;

import java.util.ArrayList;
import java.util.List;

public class Formats {
    private List<String> formats = new ArrayList<String>();

    public Formats (String f){
       formats.add(f);
    }

    public List<String> getFormats(){
        return formats;
    }
}
