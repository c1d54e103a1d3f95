/*
 * Mutable holder that pairs a model name with a Class object through plain getters and setters.
 * toString prints both fields and shows null for either one left unset.
 */
package unnamed;

public class ModelNameAndClass {

    public String modelName;
    /**
     * Raw Class type, so any class can be stored without a type check.
     */
    public Class modelClass;

    public Class getModelClass() {
        return modelClass;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelClass(Class modelClass) {
        this.modelClass = modelClass;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    @Override
    public String toString() {
        return "ModelNameAndClass{"
                + "modelName='" + modelName + '\''
                + ", modelClass=" + modelClass
                + '}';
    }
}
