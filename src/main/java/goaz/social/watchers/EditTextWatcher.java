package goaz.social.watchers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches one field in a chain of EditTexts. Each field needs its own instance with its own
 * currentIndex. Focus moves on when the field reaches its limit.
 */
public class EditTextWatcher implements TextWatcher{

    private final EditText[] editTextArray;
    private final int[] maxDigits;
    private int currentIndex;
    private final EditTextsListener mCallback;

    public EditTextWatcher(EditText[] editTextArray, int[] maxDigits, int currentIndex, EditTextsListener mCallback) {

        // maxDigits[i] is the length limit for editTextArray[i]. Both arrays are stored as given,
        // not copied.
        if(editTextArray==null || maxDigits==null || editTextArray.length!=maxDigits.length)
            throw new RuntimeException("editTextArray y digits deben ser arrays del mismo tamaño!");
        // Index must be in [0, length-1]. The index+1 lookup below relies on this for every field
        // but the last.
        if(currentIndex<0 || currentIndex>=maxDigits.length)
            throw new RuntimeException("currentIndex debe estar comprendido entre 0 y digits.length-1! ");

        this.maxDigits=maxDigits;
        this.editTextArray = editTextArray;
        this.currentIndex = currentIndex;
        this.mCallback=mCallback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Editing s inside this method calls the watcher again. After the delete below, a second
        // pass sees the trimmed text. Overflow keeps only the last character, e.g. limit 1, "5"
        // then typing "7" leaves "7". A cleared field only reports not finished and focus stays
        // where it is.
        if(s==null || s.length()<=0){
            onTextNotFinished(editTextArray[currentIndex]);
            return;
        }
        // Si el nº de digitos que se han introducido es mayor que el permitido
        if(s.length()>maxDigits[currentIndex]){
            // nos quedamos solo con el último carácter
            s.delete(0, s.length() - 1);
        }else{
            // se ha introducido el maximo permitido
            if(s.length()==maxDigits[currentIndex]) {
                // estamos en el último EditText
                if (currentIndex==maxDigits.length-1){
                    // Only the last field, when full, reports finished.
                    onTextFinished(editTextArray[currentIndex]);
                    // no es el último
                }else{
                    // Avanzamos al siguiente
                    editTextArray[currentIndex + 1].requestFocus();
                    onTextNotFinished(editTextArray[currentIndex]);
                }
            }else{
                // El texto aún no ha terminado!
                onTextNotFinished(editTextArray[currentIndex]);

            }

        }

    }

    /**
     * The callback is optional. A null listener gets no notifications.
     */
    private void onTextFinished(final EditText editTextAux){
        if(mCallback!=null){
            mCallback.onTextFinished(editTextAux);
        }
    }

    private void onTextNotFinished(final EditText editTextAux){
        if(mCallback!=null){
            mCallback.onTextNotFinished(editTextAux);
        }
    }

    /**
     * Comprueba si todos los EditText del array se han rellenado completamente
     * @return true - si están completos
     *         false - si alguno todavía no se ha rellenado
     */
    private boolean allEditTextFilled(){
        // Stops at the first field shorter than its limit. Null text counts as not filled.
        boolean result=true;
        for(int i=0; i< editTextArray.length && result; i++){
            if(editTextArray[i].getText()==null || editTextArray[i].getText().length()<maxDigits[i])
                result=false;
        }
        return result;
    }

    /**
     * Interface callback
     */
    public interface EditTextsListener{

        /** Método que se llama cuando se han introducido todos los dígitos
         *  permitidos para el último EditText
         *
         * @param lastEditText El último EditText en el que se ha terminado de introducir el texto
         *
         */
        void onTextFinished(EditText lastEditText);

        /** Método que se llama cuando cambia el texto de un EditText
         *
         * @param editText El EditText al cual se le están realizando cambios
         */
        void onTextNotFinished(EditText editText);
    }

}
