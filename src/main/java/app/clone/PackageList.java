package app.clone;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import multispace.multiapp.clone.util.HiddenAppManager;

/** Packages kept out of the per-app lists (module scope, fake location): the imported Google services. */
public class PackageList {
    public static final Collection<String> packageNames = new HashSet<>(Arrays.asList(
            HiddenAppManager.firstPackageName,
            HiddenAppManager.secondPackageName,
            HiddenAppManager.thirdPackageName));
}
