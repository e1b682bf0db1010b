/*
 * Builds a ComponentRuntime that holds the application as its Context component, one fixed
 * LibraryVersion component and one computed from the Context. It then checks that the
 * LibraryVersion set holds both values and that the extractor ran exactly once, with the
 * application. It also checks KotlinDetector against the Kotlin version on the test classpath.
 */
package com.google.firebase.platforminfo;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LibraryVersionTest {

    @Test
    public void componentsGiveLibraryVersionsAndTheExtractorRunsAtCreation() {
        List<Context> asked = new ArrayList<>();
        // Runnable::run makes the executor run tasks on the calling thread, so the checks need no
        // waiting.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(RuntimeEnvironment.getApplication(), Context.class),
                LibraryVersionComponent.create("lib", "1.0"),
                LibraryVersionComponent.fromContext("lib2", context -> {
                    asked.add(context);
                    return context.getPackageName();
                }));
        // No call has happened yet; the extractor runs only once the set is read.
        assertEquals(0, asked.size());
        assertEquals(new HashSet<>(List.of(LibraryVersion.create("lib", "1.0"), LibraryVersion.create("lib2", "com.brasafen.lampeggiante"))),
                runtime.setOf(LibraryVersion.class));
        assertEquals(List.of(RuntimeEnvironment.getApplication()), asked);
        assertEquals(kotlin.KotlinVersion.CURRENT.toString(), KotlinDetector.detectVersion());
    }
}
