/*
 * Checks how modules, packages and package exports print, using a lookup that never finds
 * anything, so none of these prints depends on declared types. A shallow print gives only a
 * module's header; a deep print adds each directive below it.
 */
package com.calnolio.compile_base.info;

import com.calnolio.compile_base.modifier.Modifier;
import com.calnolio.compile_base.name.TypeName;
import com.calnolio.compile_base.util.PrettyStringBuilder;
import com.calnolio.compile_base.util.PrettyStringSource;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ModuleTest {

    private static String print(PrettyStringSource source, boolean deep) {
        // The lookup always returns null, so module text must print names straight from their
        // TypeName.
        PrettyStringBuilder builder = new PrettyStringBuilder(name -> null, false, deep);
        source.fill(builder);
        return builder.toString();
    }

    @Test
    void namedModulesPrintTheirHeaderAndWhenDeepTheirDirectives() {
        NamedModuleInfo module = new NamedModuleInfo("m");
        module.modifiers.add(Modifier.OPEN);
        module.classVersion = 53;
        module.version = "1.0";
        module.mainClass = TypeName.forType("a.Main");
        module.package_ = "a";
        ModuleRequireInfo log = new ModuleRequireInfo("x.log");
        log.modifiers.add(Modifier.TRANSITIVE);
        log.requiredVersion = "2";
        module.requiredModules.addAll(List.of(new ModuleRequireInfo("java.base"), log));
        module.exportedPackages.add(new PackageExportInfo(TypeName.forType("a")));
        module.exportedPackages.add(new PackageExportInfo(TypeName.forType("a.b"), "x", "y"));
        module.openPackages.add(new PackageExportInfo(TypeName.forType("a.c"), "x"));
        module.openPackages.add(new PackageExportInfo(TypeName.forType("a.d")));
        module.usedServices.add(TypeName.forType("a.Service"));
        module.providedServices.put(TypeName.forType("a.Service"), List.of(TypeName.forType("a.One"), TypeName.forType("a.Two")));

        // The OPEN modifier prints before "module". The header lines follow one level deeper, and
        // only the fields that were set appear.
        String header = "open module m\n  class version: 53\n  version: 1.0\n  mainClass: a.Main\n  package: a";
        assertEquals(header, print(module, false));
        // Directives sit two levels deep, each ending in ";" on its own line, grouped as requires,
        // exports, opens, uses, provides. TRANSITIVE follows "requires", a version adds "with
        // version 2", and exports or opens without targets leave out "to".
        assertEquals(header + "\n    requires java.base;\n    requires transitive x.log with version 2;\n"
                + "    exports a;\n    exports a.b to x, y;\n    opens a.c to x;\n    opens a.d;\n"
                + "    uses a.Service;\n    provides a.Service with a.One, a.Two;\n    ", print(module, true));
    }

    @Test
    void otherModulesAndPackagesPrintTheirName() {
        assertEquals("automatic module x.y", print(new AutomaticModuleInfo("x.y"), true));
        assertEquals("a.b", print(new PackageInfo("a.b"), true));
        // A package export lists its targets even when the print is shallow.
        assertEquals("a.b to x", print(new PackageExportInfo(TypeName.forType("a.b"), "x"), false));
    }
}
