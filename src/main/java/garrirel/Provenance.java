package garrirel;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Provenance extends MWComponentInstance<Provenance>
{
    
    /**
     * Set of all MWComponentInstances of this class.
     */
    private static final Set<Disposable> 
        sInstances = new HashSet<Disposable>();
    
    /**
     * Component's MWFunctionSignature objects
     * @see MWFunctionSignature
     */
    
    private static final MWFunctionSignature
        sGarrirelSignature = new MWFunctionSignature(3, false, "garrirel", 2, false);
    
    /**
     * Internal constructor which sets up the MWMCR that will be used for communication.
     * 
     * @param mcr The MWMCR that will be used for communication with the deployed component.
     * @throws MWException An error has occurred during the function call
     * @see MWMCR
     */
    private Provenance(MWMCR mcr) throws MWException {
        // Each instance is registered only after super(mcr) succeeds, so a failed MCR setup leaves
        // nothing in sInstances.
        super(mcr);
        // sInstances is a plain HashSet shared by all threads, so every access locks
        // Provenance.class.
        synchronized(Provenance.class) {
            sInstances.add(this);
        }
    }
    
    /**
     * Constructs a new instance of the Provenance component.
     * @throws MWException An error has occurred during the function call.
     */
    public Provenance() throws MWException {
        this(GarrirelMCRFactory.newInstance());
    }
    
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // The same directory serves both as the place to search for the archive and as the
        // extraction target.
        return new MWComponentOptions(new Object[]{new MWCtfExtractLocation(path), 
                         new MWCtfDirectorySource(path)});
    }
    
    /**
     * @param path Name of directory in which to search for the required component files.
     * @throws MWException An error has occurred during the function call.
     */
    public Provenance(String path) throws MWException {
        this(GarrirelMCRFactory.newInstance(getPathToComponentOptions(path)));
    }
    
    /**
     * @param opts MWComponentOptions object.
     * @throws MWException An error has occurred during the function call.
     */
    public Provenance(MWComponentOptions opts) throws MWException
    {
        this(GarrirelMCRFactory.newInstance(opts));
    }
    
    @Override
    public void dispose() {
        try {
            // The finally block drops the instance from sInstances even if super.dispose() throws.
            super.dispose();
        } finally {
            synchronized(Provenance.class) {
                sInstances.remove(this);
            }
        }
    }
    
    /**
     * Invokes the standalone application.
     * @param args Arguments from the command line.
     */
    public static void main(String[] args) {
        try {
            MWMCR mcr = GarrirelMCRFactory.newInstance();
            // The MCR is disposed only after runMain returns normally. Any failure is printed, not
            // rethrown.
            mcr.runMain( sGarrirelSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /** Frees native resources associated with the remote Java objects.
     */
    public static void disposeAllInstances() {
        synchronized(Provenance.class) {
            // iterate over a copy, since dispose() removes the instance from the set
            for (Disposable instance : new ArrayList<Disposable>(sInstances)) {
                instance.dispose();
            }
            // This drops any entry that a dispose() call left in the set.
            sInstances.clear();
        }
    }
    /**
     * Calls the garrirel function.
     * @param lhs List that receives the function outputs.
     * @param rhs The inputs to the M function.
     */
    public void garrirel(List lhs, List rhs) throws MWException
    {
      fMCR.invoke(lhs, rhs, sGarrirelSignature);    }
    
   /**
     * Calls the garrirel function.
     * @param lhs Array that receives the function outputs.
     * @param rhs The inputs to the M function.
     */ 
    public void garrirel(Object[] lhs, Object[] rhs) throws MWException
    {
      // Arrays.asList gives a fixed-size view backed by lhs, so outputs written through it land in
      // lhs.
      fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sGarrirelSignature);
    }
   /**
     * Calls the garrirel function.
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the M function.
     * @return Array of length nargout containing the function outputs.
     */ 
    public Object[] garrirel(int nargout, Object... rhs) throws MWException
    {
        // A negative nargout throws NegativeArraySizeException, and zero yields an empty result.
        Object[] lhs = new Object[nargout];
        // Inputs pass through getRhsCompat with the signature, not a bare Arrays.asList.
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sGarrirelSignature), 
                    sGarrirelSignature);
        return lhs;
    }
}
