package garrirel;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

public class GarrirelMCRFactory
{    
    
    //Identifier of the CTF archive.  This identifier is used to enforce the
    //fact that the CTF archive files are compatible with each other
    private static final String sComponentId = "monodex_7A63C3496EA10C9DA511B3578647F123";
    
    //The component options based on which the MCR is initialized
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            new Object[] { MWCtfExtractLocation.EXTRACT_TO_CACHE, 
                           new MWCtfClassLoaderSource(GarrirelMCRFactory.class) }                                                  
        );
    
    //Name of the component
    private static final String sComponentName = "garrirel";
    
    //Call site specific MCR factory creator
    public static MWMCR newInstance(MWComponentOptions aOptions) throws MWException
    {
        // A null aOptions throws NullPointerException here. Without a CTF source, a new options
        // object is built from aOptions and given the default source, so the caller's object is
        // never passed to setCtfSource.
        if (null == aOptions.getCtfSource()) {
            aOptions = new MWComponentOptions(
                                               aOptions );
            aOptions.setCtfSource(
                                   sDefaultComponentOptions.getCtfSource());
        }
        // Every MCR is tagged with this class, the component name and the archive id, so archives
        // from other builds are not mixed in.
        return MWMCR.newInstance(
                                  aOptions,
                                  GarrirelMCRFactory.class,
                                  sComponentName,
                                  sComponentId,
                                  new int[]{8,3,0} );
    }
    
    /**
     * Constructor
     */
    private GarrirelMCRFactory()
    {
        /* do nothing */
    }
    
    //Call site specific MCR factory creator    
    public static MWMCR newInstance() throws MWException
    {
        // By default the archive is extracted to the cache and located through this class's class
        // loader.
        return newInstance(sDefaultComponentOptions);
    }
}
