package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;

import java.util.HashMap;
import java.util.Stack;

/**
 * Holds type definitions by name, pre-initialization values by path, and a stack of folders that
 * map variable names to Var entries. Index 0 is the outermost folder.
 */
final public class EvalContext {


    /** Values read before initialization (used to interact with the reader)
     *  or given to the user to update its type definition
     */
    Values preinitValues = null ;

    /** Type definitions by type name
     */
    HashMap typedefs = new HashMap() ;

    /** HashMap stack by folder containing all
     *  declared variable and their values
     */
    Stack folderValuesStack = new Stack() ;

    /** Variable data
     */
    final class Var {

        public PDeclaration decl ;
        public Object value ;

        protected Var(PDeclaration decl) {
            super() ;
            this.decl = decl ;
            // The declaration's value is copied in here, so setValue later changes only this Var
            // and not the declaration.
            this.value = decl.getValue() ;
        }

        protected Var(PDeclaration decl, Object value) {
            super() ;
            this.decl = decl ;
            this.value = value ;
        }

        public String toString() {
            return "Var: type=" + decl.getType().getName() + " value=" + value ;
        }
    }


    /** Create an evaluation context containing no static values
     */
    public EvalContext() {
        super() ;
        preinitValues = new Values() ;
    }


    /** Create an evaluation context containing static values
     */
    public EvalContext(Values preinitValues) {
        super() ;
        this.preinitValues = preinitValues ;
    }


    public Object getInitValue(String path) {
        // Looks up by path only, with null as the second argument; setInitValue stores under the
        // same key.
        return preinitValues.getValue(path,null) ;
    }


    PTypeDef getTypeDef(String typeName) {
        return (PTypeDef)typedefs.get(typeName) ;
    }


    /** Return the value of a variable
     */
    public Object getValue(String varName) {
		Debug.trace(EvalContext.class, "getValue", varName);
        Var var = getVar(varName) ;
        return (var == null) ? null : var.value ;
    }


    /** Return the value of a variable
     */
    public Var getVar(String varName) {
		Trace trace = Debug.trace(EvalContext.class, "getVar",varName);
        // Searches from the innermost folder outward, so an inner declaration hides an outer one
        // with the same name.
        for (int i = folderValuesStack.size() - 1 ; i >= 0 ; i--) {
            Var res = (Var) ((HashMap)folderValuesStack.elementAt(i)).get(varName) ;
            if (res != null) {
				trace.leave(res);
                return res ;
			}
        }
        // Returns null when the name is in no folder, including when no folder has been pushed.
        return null ;
    }

    public final boolean isDefined(String varName) {

		Debug.trace(EvalContext.class, "isDefined", varName);
        for (int i = folderValuesStack.size() - 1 ; i >= 0 ; i--) {
            if (((HashMap) folderValuesStack.elementAt(i)).get(varName) != null)
                return true ;
        }
        return false ;
    }


    /** Remove the last 'folder' declared
     */
    public void popFolder() {
        // Throws EmptyStackException if no folder is left, so each pop must match an earlier
        // pushFolder.
        folderValuesStack.pop() ;
    }


    /** Create a new folder for back validation
     */
    public void pushFolder() {
        folderValuesStack.push(new HashMap()) ;
    }


    void putTypeDef(String typeName,PTypeDef elem) {
        typedefs.put(typeName,elem) ;
    }


    /** Save the content of a variable in the data context
     *  Local variables go into the innermost folder,
     *  the others into the outermost one
     */
    public void putVariable(PDeclaration decl) {
		Debug.trace(EvalContext.class, "putVariable", decl);
        HashMap lastCompiledFolder ;
        if (decl.isLocal()) {
            // Needs at least one pushed folder; peek throws EmptyStackException otherwise.
            lastCompiledFolder = (HashMap)folderValuesStack.peek() ;
        }
        else {
            // Non-local variables go into the bottom folder, so every deeper folder can still see
            // them.
            lastCompiledFolder = (HashMap)folderValuesStack.elementAt(0) ;
        }
        // wrap the declaration with its initial value
        Var data = new Var(decl) ;
        // Put the variable in the current evaluation context
        // Warning: if the variable is already defined, it is overriden
        lastCompiledFolder.put(decl.getName(),data) ;

    }


    /** Save a BEFORE INITIALIZATION value associated to a variable
     *  WARNING: if the specified value do not comply with the value
     *  the initialization semantic verification can fail
     */
     public void setInitValue(String path,Object value) {
        preinitValues.putValue(path,null,value) ;
    }


    /** Affect the value of an existing variable
     */
    public void setValue(String varName,Object value) {
		Debug.trace(EvalContext.class, "setValue", varName, value);
        // Updates the innermost matching variable. An undeclared name is ignored and no variable
        // is created.
        for (int i = folderValuesStack.size() - 1 ; i >= 0 ; i--) {
            Var res = (Var) ((HashMap)folderValuesStack.elementAt(i)).get(varName) ;
            if (res != null) {
                res.value = value ;
                return ;
            }
        }
    }

}
