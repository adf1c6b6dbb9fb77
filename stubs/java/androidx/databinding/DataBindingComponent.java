// Stand-in for the interface the data-binding annotation processor generates into an app (the app
// runs no annotation processing); ViewDataBinding's constructors refer to it.
package androidx.databinding;

public interface DataBindingComponent {
}
