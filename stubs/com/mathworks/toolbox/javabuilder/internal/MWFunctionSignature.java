// Stand-in for the MATLAB Runtime's Java API.
package com.mathworks.toolbox.javabuilder.internal;

public class MWFunctionSignature
{
    public final String fName;

    public MWFunctionSignature(int aNargout, boolean aVarargout, String aName, int aNargin, boolean aVarargin)
    {
        fName = aName;
    }
}
