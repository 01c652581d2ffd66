/*
 * Declares one callback that receives an XSLT Transformer and a configuration value to apply to
 * it.
 */
package unnamed;

import javax.xml.transform.Transformer;

import org.apache.tools.ant.taskdefs.XSLTProcess;

public interface TransformerConfigurer {
    void configure(Transformer transformer, XSLTProcess.e configuration);
}
