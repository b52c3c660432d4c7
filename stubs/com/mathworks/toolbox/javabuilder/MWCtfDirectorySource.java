// Stand-in for the MATLAB Runtime's Java API.
package com.mathworks.toolbox.javabuilder;

public class MWCtfDirectorySource extends MWCtfSource
{
    public MWCtfDirectorySource(String aPath)
    {
        super(null, aPath);
    }
}
