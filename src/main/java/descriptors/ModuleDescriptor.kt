package descriptors

import names.FqName

/** A module: it gives the package fragments it holds for a package name. */
interface ModuleDescriptor {
    fun getPackageFragments(fqName: FqName): List<PackageFragment>
}

/** The part of one package that one module holds. */
interface PackageFragment {
    val fqName: FqName
}

object PackageFragments {
    /** The fragments of package [fqName] in [module], in the module's order. */
    @JvmStatic
    fun packageFragments(module: ModuleDescriptor, fqName: FqName): List<PackageFragment> =
        ArrayList(module.getPackageFragments(fqName))
}
