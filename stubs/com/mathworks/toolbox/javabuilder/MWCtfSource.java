// Stand-in for the MATLAB Runtime's Java API.
package com.mathworks.toolbox.javabuilder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

// Where a component's files come from: resources beside a class, or a directory
public abstract class MWCtfSource
{
    private final Class<?> fClass;
    private final String fPath;

    MWCtfSource(Class<?> aClass, String aPath)
    {
        fClass = aClass;
        fPath = aPath;
    }

    // Opens a file of the component; null for a resource that is missing
    public InputStream open(String aFile) throws IOException
    {
        return fClass != null ? fClass.getResourceAsStream(aFile) : new FileInputStream(fPath + "/" + aFile);
    }
}
