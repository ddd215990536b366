package com.calnolio.compile_base.info;

import com.calnolio.compile_base.info.common._internal.Fillers;
import com.calnolio.compile_base.name.TypeName;
import com.calnolio.compile_base.util.PrettyStringBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * The info of a named module.
 */
public class NamedModuleInfo extends ModuleInfo {
    /**
     * The class version of this module-info
     */
    public int classVersion;
    @NotNull
    public final List<AnnotationUseInfo> annotations = new ArrayList<>();
    @NotNull
    public final List<ModuleRequireInfo> requiredModules = new ArrayList<>();
    @NotNull
    public final List<PackageExportInfo> exportedPackages = new ArrayList<>();
    @NotNull
    public final List<PackageExportInfo> openPackages = new ArrayList<>();
    /**
     * a list of service types used by this module
     */
    @NotNull
    public final List<TypeName> usedServices = new ArrayList<>();
    /**
     * a collection of all provided service implementations<br>
     * key is the service that is provided by this module.<br>
     * value is the list of implementations of the service.
     */
    @NotNull
    public final Map<TypeName, List<TypeName>> providedServices = new HashMap<>();

    public NamedModuleInfo(@NotNull String name) {
        super(name);
    }

    @Override
    public void fill(PrettyStringBuilder builder) {
        Fillers.fillAnnotations(annotations, builder);
        Fillers.fillModifiers(modifiers, builder);
        builder.append("module ").append(name);
        // The header fields are always printed, a line each. The directive lists are printed one
        // level deeper, and only when the builder is deep.
        builder.incLevel();
        {
            builder.append("class version: ").append(classVersion).newLine();
            builder.append("version: ").append(version).newLine();
            // A missing main class or package prints as the text "null".
            builder.append("mainClass: ").append(mainClass == null ? "null" : mainClass.fullyQualifiedName()).newLine();
            builder.append("package: ").append(package_ == null ? "null" : package_);
            if (builder.isDeep()) {
                builder.incLevel();
                {
                    for (ModuleRequireInfo requiredModule : requiredModules) {
                        requiredModule.fill(builder);
                        builder.newLine();
                    }

                    // PackageExportInfo serves both exports and opens; only the keyword written
                    // here tells them apart.
                    for (PackageExportInfo exportedPackage : exportedPackages) {
                        builder.append("exports ");
                        exportedPackage.fill(builder);
                        builder.newLine();
                    }

                    for (PackageExportInfo openPackage : openPackages) {
                        builder.append("opens ");
                        openPackage.fill(builder);
                        builder.newLine();
                    }

                    for (TypeName usedService : usedServices) {
                        builder.append("uses ").append(usedService.fullyQualifiedName()).append(";");
                        builder.newLine();
                    }

                    // providedServices is a HashMap, so provides lines come out in no fixed order,
                    // while the other lists keep insertion order.
                    for (Map.Entry<TypeName, List<TypeName>> services : providedServices.entrySet()) {
                        builder.append("provides ").append(services.getKey().fullyQualifiedName()).append(" with ");
                        builder.loop(services.getValue(), impl -> builder.append(impl.fullyQualifiedName()));
                        builder.append(";");
                        builder.newLine();
                    }
                }
                builder.decLevel();
            }
        }
        // Closes the level opened after the module name; every incLevel here must be matched.
        builder.decLevel();
    }
}
