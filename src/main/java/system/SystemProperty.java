/*
 * Makes V40SystemProperty available under this name, adding nothing.
 */
package system;

import system.v40.V40SystemProperty;

public class	SystemProperty extends V40SystemProperty
{

}
