package com.google.firebase.q;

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
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(RuntimeEnvironment.getApplication(), Context.class),
                h.a("lib", "1.0"),
                h.b("lib2", context -> {
                    asked.add(context);
                    return context.getPackageName();
                }));
        assertEquals(0, asked.size());
        assertEquals(new HashSet<>(List.of(f_2.a("lib", "1.0"), f_2.a("lib2", "com.brasafen.lampeggiante"))),
                runtime.setOf(f_2.class));
        assertEquals(List.of(RuntimeEnvironment.getApplication()), asked);
        assertEquals(kotlin.KotlinVersion.CURRENT.toString(), e_2.a());
    }
}
