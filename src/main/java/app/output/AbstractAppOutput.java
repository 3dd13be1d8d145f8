/*
 * Abstract AppOutput subtype that adds no fields or methods of its own.
 */
package app.output;

public abstract class AbstractAppOutput extends AppOutput {

}
