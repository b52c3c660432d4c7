// Stand-in for the MATLAB Runtime's Java API.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

public abstract class MWComponentInstance<T> implements Disposable
{
    protected final MWMCR fMCR;

    protected MWComponentInstance(MWMCR aMCR)
    {
        fMCR = aMCR;
    }

    public void dispose()
    {
        fMCR.dispose();
    }
}
