/*
 * Declares an empty class with no members or behavior.
 */
package d.r.a.f.b

class FolderAdapter
