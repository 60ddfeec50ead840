package com.obvivio.data.factory;

import static org.junit.Assert.*;

import java.net.URL;

import org.junit.Test;

public class AcOdaURLClassLoaderTest
{
    /** Loaded again through the URL loader; uses nothing outside java.lang. */
    public static class Loaded
    {
        public Loaded()
        {
        }
    }

    @Test
    public void loadsClassFromDirectoryUrlApartFromOwnCopy() throws Exception
    {
        URL dir = Loaded.class.getProtectionDomain().getCodeSource().getLocation();
        // try-with-resources closes the loader after the test.
        try (AcOdaURLClassLoader loader = new AcOdaURLClassLoader(new URL[] { dir }))
        {
            Class<?> loaded = loader.loadClass(Loaded.class.getName());
            // Loaded through its own loader, the class differs from the test's copy, and its
            // instance is not an instance of Loaded.
            assertNotSame(Loaded.class, loaded);
            assertSame(loader, loaded.getClassLoader());
            Object instance = loaded.getDeclaredConstructor().newInstance();
            assertFalse(instance instanceof Loaded);

            // No parent: a class on the test's class path but not under the URL is not found.
            assertThrows(ClassNotFoundException.class, () -> loader.loadClass(AcOdaConnection.class.getName()));
        }
    }
}
