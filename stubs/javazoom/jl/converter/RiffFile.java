/*
 * Stand-in for the JLayer fork's RiffFile (the fork is not served): the project names the type only.
 */
package javazoom.jl.converter;

public class RiffFile {
}
