// Stand-in for the MATLAB Runtime's Java API.
package com.mathworks.toolbox.javabuilder;

public class MWCtfClassLoaderSource extends MWCtfSource
{
    public MWCtfClassLoaderSource(Class<?> aClass)
    {
        super(aClass, null);
    }
}
