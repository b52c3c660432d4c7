/*
 * Declares a poolable remote interface whose garrirel call and dispose may each throw
 * RemoteException.
 */
package garrirel;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

public interface ProvenanceRemote extends Poolable {
    
    Object[] garrirel(int nargout, Object... rhs) throws RemoteException;
    void dispose() throws RemoteException;
}
