/*
 * Builds a generic class, a method, an annotated field and a module with the info types, then
 * prints each one through a PrettyStringBuilder. A map keyed by TypeName holds the declared types
 * that the printed text names. print hands that map's get to the builder as its type lookup, so
 * those declarations must be in the map before printing starts. The tests show that printing a
 * declared type the lookup cannot find throws IllegalStateException. Only the module is printed
 * deep, so only its directives appear below its header.
 */
import com.calnolio.compile_base.info.ClassInfo;
import com.calnolio.compile_base.info.FieldInfo;
import com.calnolio.compile_base.info.InterfaceInfo;
import com.calnolio.compile_base.info.JokerInfo;
import com.calnolio.compile_base.info.MethodInfo;
import com.calnolio.compile_base.info.ModuleRequireInfo;
import com.calnolio.compile_base.info.NamedModuleInfo;
import com.calnolio.compile_base.info.PackageExportInfo;
import com.calnolio.compile_base.info.TypeAnnotationPath;
import com.calnolio.compile_base.info.TypeAnnotationUseInfo;
import com.calnolio.compile_base.info.TypeAsJokerUseInfo;
import com.calnolio.compile_base.info.TypeUseInfo;
import com.calnolio.compile_base.info.VariableInfo;
import com.calnolio.compile_base.info.common.TypeInfo;
import com.calnolio.compile_base.literal.AnnotationLiteral;
import com.calnolio.compile_base.modifier.Modifier;
import com.calnolio.compile_base.name.TypeName;
import com.calnolio.compile_base.util.PrettyStringBuilder;
import com.calnolio.compile_base.util.PrettyStringSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a few declarations with the library and prints them.
 */
public class Example {
    public static void main(String[] args) {
        // The declared types that the printed type uses refer to, found by name.
        Map<TypeName, TypeInfo> types = new HashMap<>();
        TypeName listName = TypeName.forType("java.util.List");
        InterfaceInfo list = new InterfaceInfo(listName, List.of("List"));
        // Gives List its single type parameter E, so the declaration has one joker for the one
        // argument that items' return type passes.
        list.jokers.add(new JokerInfo("E"));
        types.put(listName, list);
        TypeName stringName = TypeName.forType("java.lang.String");
        types.put(stringName, new ClassInfo(stringName, List.of("String")));

        // public class Box<T extends Number>
        TypeName boxName = TypeName.forType("com.example.Box");
        ClassInfo box = new ClassInfo(boxName, List.of("Box"));
        box.modifiers.add(Modifier.PUBLIC);
        JokerInfo t = new JokerInfo("T");
        t.upperClassBound = TypeAsJokerUseInfo.ofType(TypeName.forType("java.lang.Number"));
        // The bound's own name is used as the key, so the Number declaration is registered under
        // exactly the name the bound will look up when Box prints.
        types.put(t.upperClassBound.getTypeName(), new ClassInfo(t.upperClassBound.getTypeName(), List.of("Number")));
        box.jokers.add(t);
        // An Object superclass prints no extends clause, as TypeDeclarationTest checks, so the
        // header reads "public class Box<T extends Number>".
        box.superClass = TypeUseInfo.OBJECT;
        types.put(boxName, box);

        // public List<T> items(int count)
        MethodInfo items = new MethodInfo("items");
        items.modifiers.add(Modifier.PUBLIC);
        items.returnType = TypeUseInfo.ofType(listName);
        // jokerUses holds one argument list per nesting level; List is top-level, so a single list
        // holding T gives List<T>, and the joker name is made fresh because jokers are not
        // interned.
        items.returnType.jokerUses.add(List.of(TypeAsJokerUseInfo.ofType(TypeName.forJoker("T"))));
        // ofInt(0) is a plain int with no array dimensions; ofInt(2) prints as int[][].
        items.arguments.add(VariableInfo.createArgument(1, "count", TypeUseInfo.ofInt(0)));

        // private @NonNull String name
        FieldInfo name = new FieldInfo("name", TypeUseInfo.ofType(stringName));
        name.modifiers.add(Modifier.PRIVATE);
        // An empty path targets the outermost level of the field's type, which for this non-array
        // String is the type itself.
        name.type.typeAnnotations.add(new TypeAnnotationUseInfo(
                AnnotationLiteral.of(TypeName.forType("com.example.NonNull")), new TypeAnnotationPath(), true));

        // module com.example, which requires java.base and exports com.example
        NamedModuleInfo module = new NamedModuleInfo("com.example");
        // The header prints this value as "class version: 61".
        module.classVersion = 61;
        module.requiredModules.add(new ModuleRequireInfo("java.base"));
        module.exportedPackages.add(new PackageExportInfo(TypeName.forType("com.example")));

        // With deep false, only headers are printed; for a module, deep adds the requires and
        // exports lines.
        System.out.println(print(box, types, false));
        System.out.println(print(items, types, false));
        System.out.println(print(name, types, false));
        System.out.println(print(module, types, true));
    }

    private static String print(PrettyStringSource source, Map<TypeName, TypeInfo> types, boolean deep) {
        // Passing false for fullyQualifiedNames makes types print by their simple names, such as
        // List rather than java.util.List.
        PrettyStringBuilder builder = new PrettyStringBuilder(types::get, false, deep);
        source.fill(builder);
        return builder.toString();
    }
}
