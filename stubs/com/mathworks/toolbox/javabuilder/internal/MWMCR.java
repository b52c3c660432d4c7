// Stand-in for the MATLAB Runtime's Java API: runs the component's M code in GNU Octave.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.StringJoiner;

public class MWMCR
{
    // Folder of the extracted M file
    private final String fDir;
    private boolean fDisposed;

    private MWMCR(String aDir)
    {
        fDir = aDir;
    }

    // Copies <aName>.m from the options' CTF source into <extract location>/<aId>
    public static MWMCR newInstance(MWComponentOptions aOptions, Class<?> aClass, String aName, String aId,
                                    int[] aVersion) throws MWException
    {
        File dir = new File(aOptions.getExtractLocation().fPath, aId);
        try (InputStream in = aOptions.getCtfSource().open(aName + ".m")) {
            if (in == null) {
                throw new MWException(aName + ".m not found");
            }
            dir.mkdirs();
            Files.copy(in, new File(dir, aName + ".m").toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new MWException(e.toString());
        }
        return new MWMCR(dir.getPath());
    }

    public static List<Object> getRhsCompat(Object[] aRhs, MWFunctionSignature aSignature)
    {
        return Arrays.asList(aRhs);
    }

    // Calls the function with no outputs
    public void runMain(MWFunctionSignature aSignature, String[] aArgs) throws MWException
    {
        invoke(Arrays.asList(), Arrays.<Object>asList(aArgs), aSignature);
    }

    // Runs [o{1:N}] = function(aRhs) with N = aLhs.size() and puts the outputs into aLhs
    public void invoke(List<Object> aLhs, List<Object> aRhs, MWFunctionSignature aSignature) throws MWException
    {
        if (fDisposed) {
            throw new MWException("Component disposed");
        }
        StringJoiner call = new StringJoiner(",", "o=cell(1," + aLhs.size() + ");[o{:}]=" + aSignature.fName + "(", ");");
        for (Object input : aRhs) {
            call.add(literal(input));
        }
        try {
            File out = File.createTempFile("mwmcr", ".out");
            File err = new File(out + ".err");
            try {
                // each output: ischar rows columns, then its elements row by row
                Process octave = new ProcessBuilder("octave-cli", "-q", "--path", fDir, "--eval", call
                    + "f=fopen(" + literal(out.getPath()) + ",'w');for v=o,v=v{1};"
                    + "fprintf(f,'%d %d %d\\n',ischar(v),size(v));fprintf(f,'%.17g\\n',double(v).');end;fclose(f);")
                    .redirectError(err).start();
                // what the function displays goes to System.out
                byte[] buffer = new byte[8192];
                for (int n; (n = octave.getInputStream().read(buffer)) > 0; ) {
                    System.out.write(buffer, 0, n);
                }
                if (octave.waitFor() != 0) {
                    throw new MWException(new String(Files.readAllBytes(err.toPath()), "UTF-8"));
                }
                Scanner scanner = new Scanner(out, "UTF-8");
                for (int i = 0; i < aLhs.size(); i++) {
                    boolean text = scanner.nextInt() == 1;
                    int rows = scanner.nextInt(), columns = scanner.nextInt();
                    double[][] matrix = new double[rows][columns];
                    byte[] chars = new byte[rows * columns];
                    for (int e = 0; e < chars.length; e++) {
                        matrix[e / columns][e % columns] = Double.parseDouble(scanner.next().replace("Inf", "Infinity"));
                        chars[e] = (byte) matrix[e / columns][e % columns];
                    }
                    // This stub returns outputs as plain Double, double[][] or String, while the
                    // MATLAB Runtime's Java API returns them as MWArray objects.
                    aLhs.set(i, text ? new String(chars, "UTF-8") : chars.length == 1 ? (Object) matrix[0][0] : matrix);
                }
                scanner.close();
            } finally {
                out.delete();
                err.delete();
            }
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        }
    }

    // An input as an Octave value: a Number, a String, a double[] row or a double[][] matrix
    private static String literal(Object aValue)
    {
        if (aValue instanceof String) {
            return "'" + ((String) aValue).replace("'", "''") + "'";
        }
        if (aValue instanceof Number) {
            return String.valueOf(((Number) aValue).doubleValue()).replace("Infinity", "Inf");
        }
        StringJoiner matrix = new StringJoiner(aValue instanceof double[][] ? ";" : ",", "[", "]");
        for (int i = 0; i < Array.getLength(aValue); i++) {
            matrix.add(literal(Array.get(aValue, i)));
        }
        return matrix.toString();
    }

    public void dispose()
    {
        fDisposed = true;
    }
}
