% Stand-in for the deployed garrirel; its real M source is not part of this project.
function [s, d, p] = garrirel(a, b)
  if ischar(a), a = str2double(a); end
  if ischar(b), b = str2double(b); end
  s = a + b;
  d = a - b;
  p = a .* b;
  if nargout == 0, s, d, p, end
end
