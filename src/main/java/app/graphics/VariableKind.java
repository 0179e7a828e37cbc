/*
 * Picks which GL lookup ShaderVariable uses: attribute or uniform location.
 */
package app.graphics;

public enum VariableKind {
    ATTRIB,
    UNIFORM
}
