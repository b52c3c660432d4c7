/*
 * Tests Provenance through its main method, its three call forms, its constructors and its
 * disposal. The call forms take an output count with inputs, a list of output slots, or an array
 * of output slots. The expected numbers fit a default function that returns the sum, difference
 * and product of two inputs: 3 and 4 give 7, -1 and 12. One test writes its own garrirel.m into a
 * temporary directory, so the loaded function gives results the default one would not.
 */
package garrirel;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ProvenanceTest
{
    @Test
    public void standaloneDisplaysResults()
    {
        PrintStream out = System.out;
        ByteArrayOutputStream display = new ByteArrayOutputStream();
        // The component's display is copied to System.out, so swapping the stream lets the test
        // read what main printed.
        System.setOut(new PrintStream(display));
        Provenance.main(new String[] { "3", "4" });
        // The stream is put back before asserting, so a failed assertion and later tests print to
        // the console again.
        System.setOut(out);
        assertEquals("s = 7\nd = -1\np = 12\n", display.toString());
    }

    @Test
    public void callsInThreeForms() throws MWException
    {
        Provenance provenance = new Provenance();
        // The leading 3 asks for three outputs, and 1x1 results come back as Double.
        assertArrayEquals(new Object[] { 7.0, -1.0, 12.0 }, provenance.garrirel(3, 3, "4"));
        // This is a fixed-size list with one null slot: its size asks for one output, and the call
        // fills the slot in place.
        List<Object> lhs = Arrays.asList(new Object[1]);
        provenance.garrirel(lhs, Arrays.asList(new double[][] { { 1, 2 }, { 3, 4 } }, new double[] { 1, 0.5 }));
        // The row {1, 0.5} is added to each matrix row, so {1, 2} becomes {2, 2.5} and {3, 4}
        // becomes {4, 4.5}.
        assertArrayEquals(new double[][] { { 2, 2.5 }, { 4, 4.5 } }, (double[][]) lhs.get(0));
        Object[] outputs = new Object[2];
        // The array's length of 2 asks for two outputs, and 1.5 - 2 gives -0.5 in slot 1.
        provenance.garrirel(outputs, new Object[] { 1.5, 2 });
        assertEquals(-0.5, outputs[1]);
        // Asking for four outputs must fail with a message that mentions outputs.
        assertTrue(assertThrows(MWException.class, () -> provenance.garrirel(4, 1, 2)).getMessage().contains("outputs"));
    }

    @Test
    public void loadsFromDirectoryOrOptions() throws Exception
    {
        Path dir = Files.createTempDirectory("garrirel");
        // The empty directory has no garrirel.m, so construction must throw.
        assertThrows(MWException.class, () -> new Provenance(dir.toString()));
        Files.write(dir.resolve("garrirel.m"), "function [s, d] = garrirel(a, b)\n s = 'own'; d = [a; b];".getBytes());
        Object[] outputs = new Provenance(dir.toString()).garrirel(2, 1, 2);
        assertEquals("own", outputs[0]);
        // The column [a; b] comes back as a 2x1 double[][], because only 1x1 results are turned
        // into scalars.
        assertArrayEquals(new double[][] { { 1 }, { 2 } }, (double[][]) outputs[1]);
        // Options that name no CTF source must still load the default function: with inputs 2 and
        // 3, the third output is the product 6.
        assertEquals(6.0, new Provenance(new MWComponentOptions(new Object[0])).garrirel(3, 2, 3)[2]);
    }

    @Test
    public void disposedInstancesCannotCall() throws MWException
    {
        Provenance first = new Provenance();
        Provenance second = new Provenance();
        first.dispose();
        assertThrows(MWException.class, () -> first.garrirel(3, 1, 2));
        // Only the second instance is still live here, and it must stop working after the global
        // dispose.
        Provenance.disposeAllInstances();
        assertThrows(MWException.class, () -> second.garrirel(3, 1, 2));
    }
}
